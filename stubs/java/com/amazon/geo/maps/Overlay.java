/* Stand-in for the Amazon Maps API v1 (com.amazon.geo.maps), which no registry serves: the members V1 calls, as a plain map model without tiles. */
package com.amazon.geo.maps;

public abstract class Overlay {
}
