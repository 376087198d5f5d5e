// Stand-in for the maker's build parameters (not served by any registry).
package com.venus.library.baselibrary.config

object ParamConfig {
    @JvmStatic
    var brandNo: String = "nimbus"
}
