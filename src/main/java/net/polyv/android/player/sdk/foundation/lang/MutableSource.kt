/*
 * The class keeps observer lambdas in a list. Subclasses push values through notifyObservers, and
 * each subscription removes its own lambda when it is disposed.
 */
package net.polyv.android.player.sdk.foundation.lang

/**
 * 可观察数据源的基类：[MutableEvent]、[MutableState]、[MutableValue]
 */
abstract class MutableSource<T> {

    private val observers = mutableListOf<(T) -> Unit>()

    /**
     * 注册观察者，返回用于取消的 [MutableObserver]
     */
    open fun observe(block: (T) -> Unit): MutableObserver {
        observers.add(block)
        // Removal goes by equality and takes the first match: a lambda observed twice is
        // registered twice, and each disposal removes one copy.
        return MutableObserver { observers.remove(block) }
    }

    protected fun notifyObservers(value: T) {
        // This iterates a copy, so an observer may dispose itself or add others mid-notification
        // without disturbing this pass.
        observers.toList().forEach { it(value) }
    }

    /**
     * 移除全部观察者
     */
    fun dispose() {
        observers.clear()
    }

    companion object {

        /**
         * 释放 [owner] 的字段中持有的全部数据源（含父类中声明的字段）
         */
        fun disposeAllSource(owner: Any) {
            var type: Class<*>? = owner.javaClass
            while (type != null) {
                for (field in type.declaredFields) {
                    // Fields are matched by declared type, so one declared as Any is skipped even
                    // if it holds a source. Null fields are skipped too.
                    if (MutableSource::class.java.isAssignableFrom(field.type)) {
                        field.isAccessible = true
                        (field.get(owner) as MutableSource<*>?)?.dispose()
                    }
                }
                type = type.superclass
            }
        }

    }

}
