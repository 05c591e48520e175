/*
 * Captures List<AppGroupOld> in a Gson type token, keeping the element type.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.model.AppGroupOld

import com.google.gson.reflect.TypeToken

internal class OldAppGroupsList : TypeToken<List<AppGroupOld>>()
