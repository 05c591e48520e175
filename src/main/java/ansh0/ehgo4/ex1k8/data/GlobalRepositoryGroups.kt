package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.local.AppManager
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.AppGroup
import ansh0.ehgo4.ex1k8.data.model.AppGroupOld
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * The app groups and the shown order behind GlobalRepository's group members. Groups are kept as
 * JSON under "app_group" in AppManager.KV_APP_GROUP; a list saved in the old short-key form
 * (AppGroupOld) is read and written back in the new form. The order of apps and groups is kept in
 * AppManager.KV_APP_GROUP_SORT, under the group name or the package name.
 */
private val groupGson = Gson()
private var groupCache: MutableList<AppGroup>? = null
private val showingAppAndGroup = mutableListOf<AppBean>()

private fun loadGroups(): MutableList<AppGroup> {
    groupCache?.let { return it }
    val json = AppManager.KV_APP_GROUP.getString(AppManager.KV_GROUP_NAME, null)
    val groups = runCatching {
        val array = JsonParser.parseString(json ?: "[]").asJsonArray
        if (array.size() > 0 && array[0].asJsonObject.has("b")) {
            val old: List<AppGroupOld> = groupGson.fromJson(array, OldAppGroupsList().type)
            old.map { g ->
                AppGroup(g.id, g.name, g.children.map {
                    AppGroup.AppGroupChild(it.id, it.toBeDelete, it.packageName)
                }.toMutableList())
            }.toMutableList().also { saveGroups(it) }
        } else {
            groupGson.fromJson<List<AppGroup>>(array, AppGroupsList().type).toMutableList()
        }
    }.getOrElse { mutableListOf() }
    groupCache = groups
    return groups
}

private fun saveGroups(groups: MutableList<AppGroup>) {
    groupCache = groups
    AppManager.KV_APP_GROUP.putString(AppManager.KV_GROUP_NAME, groupGson.toJson(groups, AppGroupsList().type))
}

/** Sets (or clears, with null) the group fields of the cached bean of each package. */
private fun markBeans(group: AppGroup?, packages: List<String>) {
    packages.forEach { pkg ->
        val bean = AppManager.getAppBean(pkg) ?: return@forEach
        bean.hasGroup = group != null
        bean.groupId = group?.id ?: 0L
        bean.groupName = group?.name ?: ""
        bean.childId = group?.children?.firstOrNull { it.packageName == pkg }?.id ?: 0L
    }
}

private fun nameTaken(name: String, exceptId: Long) =
    loadGroups().any { it.name == name && it.id != exceptId }

private fun findGroup(id: Long): AppGroup? = loadGroups().firstOrNull { it.id == id }

/** Callers edit what they get and hand it to repoUpdateAppGroup, so they get copies. */
private fun AppGroup.copyOut() = copy(children = children.toMutableList())

internal fun repoGetAllAppGroups(): List<AppGroup> = loadGroups().map { it.copyOut() }

internal fun repoGetAppGroup(id: Long): AppGroup? = findGroup(id)?.copyOut()

/** A new group takes the stored place of its first app; a name already used calls onFail. */
internal fun repoAddAppGroup(group: AppGroup, onOk: () -> Any?, onFail: () -> Any?) {
    if (nameTaken(group.name, group.id)) {
        onFail()
        return
    }
    val groups = loadGroups()
    groups.add(group)
    saveGroups(groups)
    group.children.firstOrNull()?.let {
        val place = AppManager.KV_APP_GROUP_SORT.getInt(it.packageName, Int.MAX_VALUE)
        AppManager.KV_APP_GROUP_SORT.putInt(group.name, place)
    }
    markBeans(group, group.children.map { it.packageName })
    onOk()
}

/** Replaces the group of the same id (a rename keeps its place); a name another group has calls onFail. */
internal fun repoUpdateAppGroup(group: AppGroup, onOk: () -> Any?, onFail: () -> Any?) {
    if (nameTaken(group.name, group.id)) {
        onFail()
        return
    }
    val groups = loadGroups()
    val index = groups.indexOfFirst { it.id == group.id }
    if (index < 0) return
    val oldName = groups[index].name
    val oldPackages = groups[index].children.map { it.packageName }
    groups[index] = group
    saveGroups(groups)
    if (oldName != group.name) {
        val place = AppManager.KV_APP_GROUP_SORT.getInt(oldName, Int.MAX_VALUE)
        AppManager.KV_APP_GROUP_SORT.remove(oldName)
        AppManager.KV_APP_GROUP_SORT.putInt(group.name, place)
    }
    val packages = group.children.map { it.packageName }
    markBeans(null, oldPackages - packages.toSet())
    markBeans(group, packages)
    onOk()
}

/** Deletes the group; its apps go back to the list as single apps. */
internal fun repoRemoveAppGroup(id: Long, onDone: () -> Any?) {
    val groups = loadGroups()
    val group = groups.firstOrNull { it.id == id } ?: return
    groups.remove(group)
    saveGroups(groups)
    AppManager.KV_APP_GROUP_SORT.remove(group.name)
    markBeans(null, group.children.map { it.packageName })
    onDone()
}

internal fun repoAddToGroup(bean: AppBean, groupId: Long, onDone: () -> Any?) {
    val group = findGroup(groupId) ?: return
    if (group.children.none { it.packageName == bean.pkgName }) {
        group.children.add(AppGroup.AppGroupChild(packageName = bean.pkgName))
        saveGroups(loadGroups())
    }
    markBeans(group, listOf(bean.pkgName))
    onDone()
}

/** Takes the bean's app out of [group] (its own group when null); a group left empty is deleted. */
internal fun repoRemoveFromGroup(bean: AppBean, group: AppGroup?, onDone: () -> Any?) {
    val from = findGroup(group?.id ?: bean.groupId) ?: return
    from.children.removeAll { it.packageName == bean.pkgName }
    markBeans(null, listOf(bean.pkgName))
    if (from.children.isEmpty()) {
        repoRemoveAppGroup(from.id, onDone)
        return
    }
    saveGroups(loadGroups())
    onDone()
}

/** Keeps the apps and group tiles as shown (curated and placeholder tiles left out). */
internal fun repoUpdateShowingAppAndGroup(list: List<Any>) {
    synchronized(showingAppAndGroup) {
        showingAppAndGroup.clear()
        list.forEach { if (it is AppBean && !it.isPlaceHolder) showingAppAndGroup.add(it) }
    }
}

/** Moves the entry at [from] of the shown apps and groups to [to] and stores the whole order. */
internal fun repoMoveAppOrGroup(from: Int, to: Int, onDone: () -> Any?) {
    synchronized(showingAppAndGroup) {
        if (from !in showingAppAndGroup.indices) return
        val bean = showingAppAndGroup.removeAt(from)
        showingAppAndGroup.add(to.coerceIn(0, showingAppAndGroup.size), bean)
        showingAppAndGroup.forEachIndexed { index, it ->
            AppManager.KV_APP_GROUP_SORT.putInt(if (it.isGroup) it.groupName else it.pkgName, index)
        }
    }
    onDone()
}

/** The default callbacks of the group members. */
internal fun repoNoOp() = Unit
