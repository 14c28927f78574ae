// Stand-in for the cocos2d engine: CCSpriteSheet, the node batching sprites of one texture.
package org.cocos2d.e;

public class CCSpriteSheet extends j {
}
