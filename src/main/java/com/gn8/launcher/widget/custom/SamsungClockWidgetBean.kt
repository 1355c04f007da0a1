/*
 * One clock style as read from JSON, with its preview and a version number.
 */
package com.gn8.launcher.widget.custom

class SamsungClockWidgetBean {
    var name = ""
    var preview_name = ""
    var previewUrl = ""
    var version = 0
}
