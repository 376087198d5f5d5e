// Stand-in for the vendor navigation SDK's model (not served by any registry): a parallel road (main or side road) next to the route; the app uses it only as a type.
package com.dmap.api.nav.model;

public final class ParallelRoadInfo {
}
