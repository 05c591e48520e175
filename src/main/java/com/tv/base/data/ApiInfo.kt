package com.tv.base.data

/** One api/cdn pair DomainMan can switch to; both must pass their check to be chosen. */
data class ApiInfo(val api: DomainInfo, val cdn: DomainInfo) {
    fun generationSimpleApi(): SimpleApiInfo = SimpleApiInfo(api.domain, cdn.domain)
}

/** A host and how it is checked: 1 = HTTP test, 2 = ping then HTTP test, anything else = DNS only. */
data class DomainInfo(val domain: String?, val type: Int? = null)

/** The api and cdn hosts requests are rewritten to. */
data class SimpleApiInfo(val api: String?, val cdn: String?)
