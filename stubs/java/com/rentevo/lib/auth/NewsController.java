// Stand-in for the publisher library's news controller, the owner a ContainerLayout records.
package com.rentevo.lib.auth;

public class NewsController {
}
