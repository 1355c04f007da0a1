package com.gn8.launcher.widget.custom

/** A clock style of the parallax_clock list. */
class SamsungClockWidgetBean {
    var name = ""
    var preview_name = ""
    var previewUrl = ""
    var version = 0
}
