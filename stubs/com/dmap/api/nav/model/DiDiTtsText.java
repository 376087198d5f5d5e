// Stand-in for the vendor navigation SDK's model (not served by any registry): a prompt that navigation wants spoken; the app uses it only as a type.
package com.dmap.api.nav.model;

public final class DiDiTtsText {
}
