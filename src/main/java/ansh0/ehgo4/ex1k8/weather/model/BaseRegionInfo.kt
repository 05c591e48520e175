/*
 * Base for region entries, each with an optional code and a name supplied by its subclass.
 */
package ansh0.ehgo4.ex1k8.weather.model

abstract class BaseRegionInfo(val code: String? = "") {
    abstract val name: String?
}
