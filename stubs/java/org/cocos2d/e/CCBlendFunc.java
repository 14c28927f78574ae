// Stand-in for the cocos2d engine: ccBlendFunc (source, destination).
package org.cocos2d.e;

public class CCBlendFunc {
	public int a = 1;
	public int b = 771;
}
