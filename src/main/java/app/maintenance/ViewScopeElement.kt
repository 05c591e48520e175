package app.maintenance

/** StateView's name for the context element that ends a view's coroutine scope when the view is detached. */
typealias ViewScopeElement = ViewAutoDisposeInterceptor
