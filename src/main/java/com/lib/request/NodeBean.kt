/*
 * One list entry as Gson reads it: its name, its preview and its typed resources.
 */
package com.lib.request

class NodeBean<T : Any> {
    var name = ""
    var preview = ""
    lateinit var resources: T
}
