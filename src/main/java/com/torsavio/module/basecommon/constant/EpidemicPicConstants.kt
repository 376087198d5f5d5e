/*
 * Holds a relative folder path that ends in a slash, ready for appending file names.
 */
package com.torsavio.module.basecommon.constant

interface EpidemicPicConstants {
    companion object {
        const val EPIDEMIC_PIC_PATH = "epidemic_pic/"
    }
}
