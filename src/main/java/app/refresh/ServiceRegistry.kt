package app.refresh

import android.app.Service

/** NetSpeedSaveCoroutine's name for the registry. */
typealias ServiceMonitor = ServiceRegistry

/**
 * The running services by class name. Tasks queued in [pending] under a class name run when a
 * service of that class registers.
 */
object ServiceRegistry {
    val instance get() = this
    private val services = HashMap<String, Service>()
    val pending: MutableMap<String, MutableList<() -> Unit>>? = HashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(cls: Class<T>): T? = services[cls.name] as T?

    fun <T> findService(cls: Class<T>) = getService(cls)

    fun register(service: Service) {
        services[service.javaClass.name] = service
        pending?.remove(service.javaClass.name)?.forEach { it() }
    }

    fun unregister(service: Service) {
        if (services[service.javaClass.name] === service) services.remove(service.javaClass.name)
    }
}
