// Stand-in for the publisher library's resource manager; it loads images as ResourceLoader does.
package com.rentevo.lib.manager;

import com.rentevo.lib.resources.ResourceLoader;

public final class ResourceManager extends ResourceLoader {

    private ResourceManager() {
    }
}
