// Stand-in for the vendor navigation SDK's model (not served by any registry): the current speed and limit during navigation; the app uses it only as a type.
package com.dmap.api.nav.model;

public final class NavSpeedInfo {
}
