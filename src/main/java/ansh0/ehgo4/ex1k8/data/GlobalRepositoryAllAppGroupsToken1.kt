/*
 * Captures List<AppGroup> in a Gson type token, keeping the element type.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.model.AppGroup

import com.google.gson.reflect.TypeToken

internal class AppGroupsList : TypeToken<List<AppGroup>>()
