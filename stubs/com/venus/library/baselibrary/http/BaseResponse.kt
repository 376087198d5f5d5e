// Stand-in for the maker's HTTP library (not served by any registry): the API's envelope
// {"code":0,"msg":"","data":...}; code 0 is success, any other code an API error.
package com.venus.library.baselibrary.http

class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)

class ApiError(val code: Int, val msg: String?) {
    override fun toString() = "ApiError($code, $msg)"
}
