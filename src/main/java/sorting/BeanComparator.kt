/*
 * Compares clock beans by name with String.compareTo, so uppercase names sort before lowercase
 * ones.
 */
package sorting

import com.gn8.launcher.widget.custom.SamsungClockWidgetBean

/** Orders clock beans; type 1 orders them by name. */
class BeanComparator(val type: Int) : Comparator<SamsungClockWidgetBean> {
    override fun compare(a: SamsungClockWidgetBean, b: SamsungClockWidgetBean) = a.name.compareTo(b.name)
}
