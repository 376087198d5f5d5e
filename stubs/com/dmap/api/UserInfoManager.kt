// Stand-in name of the maker's user holder: the same holder as UserDataManager.
package com.dmap.api

typealias UserInfoManager = UserDataManager
