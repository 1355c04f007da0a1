// Stand-in for the ad SDK's bundled type token (not served): a is the type.
package com.taboola.android.global_components.blison

import java.lang.reflect.Type

class TypeToken<T>(val a: Type)
