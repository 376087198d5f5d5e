// Stand-in name of the maker's account holder: hands out the one UserDataManager.
package com.dmap.api

class AccountManager private constructor() {
    companion object {
        fun getInstance(): UserDataManager = UserDataManager.getInstance()
    }
}
