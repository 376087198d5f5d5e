// Stand-in name of the maker's video config: the same holder as ConfigManager.
package com.dmap.api

typealias VideoConfigManager = ConfigManager
