// Stand-in for the maker's base library event (not served by any registry): asks the home screen to start work.
package com.venus.library.baselibrary.event

class NoticeDriveEvent
