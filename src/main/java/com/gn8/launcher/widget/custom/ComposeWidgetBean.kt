/*
 * One widget style as Gson reads it; the sheet then overwrites name and previewUrl from its node.
 */
package com.gn8.launcher.widget.custom

class ComposeWidgetBean {
    var name = ""
    var preview_name = ""
    var previewUrl = ""
}
