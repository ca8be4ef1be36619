// Stand-in for the router host's registration functions that the generated mediators call: register
// components, their router events and their autowired fields, and fill those fields on inject.
package com.dratetor.router.process

import com.dratetor.event.task.ThreadToken
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import java.lang.reflect.Field
import java.lang.reflect.Method

/** One autowired field: filled with the component registered under name (or type) that is a type. */
private class AutowiredField(val fieldName: String, val type: String, val name: String?)

/** Class name -> its autowired fields. */
private val autowired = LinkedHashMap<String, MutableList<AutowiredField>>()
private val autowiredLock = Any()

/** Registers component under each of names, its class name and every interface it implements. */
fun initComponent(component: Any, priority: Int, vararg names: String) {
    ComponentPool.getInstance().register(component, priority, *names)
}

/** "default", the only mode the mediators ask for, leaves the component as registered. */
fun adjustComponent(component: Any, mode: String, extra: String) {
}

/**
 * Registers component's router events. records holds backtick-separated records, each of ';'-separated
 * fields: event name; method name; parameter type ("" for none); priority; thread (DEFAULT, UI,
 * BACKGROUND); parameter name; description.
 */
fun initEvent(records: String, component: Any) {
    for (record in records.split('`')) {
        if (record.isBlank()) continue
        val fields = record.split(';')
        val eventName = fields[0]
        val methodName = fields.getOrElse(1) { eventName }.ifEmpty { eventName }
        val paramType = fields.getOrElse(2) { "" }
        val priority = fields.getOrElse(3) { "0" }.toIntOrNull() ?: 0
        val thread = ThreadToken.entries.firstOrNull { it.name == fields.getOrElse(4) { "" } } ?: ThreadToken.DEFAULT
        val method = findMethod(component.javaClass, methodName, if (paramType.isEmpty()) 0 else 1)
        if (method == null) {
            Debugger.error("initEvent: ${component.javaClass.name} has no method $methodName for $eventName")
            continue
        }
        ComponentEventHelper.addHandler(
            ComponentEventHelper.EventRecord(eventName, component, method, paramType, priority, thread)
        )
    }
}

private fun findMethod(type: Class<*>, name: String, paramCount: Int): Method? {
    var c: Class<*>? = type
    while (c != null) {
        c.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == paramCount }?.let {
            it.isAccessible = true
            return it
        }
        c = c.superclass
    }
    return null
}

/** Records the autowired fields of component's class (see the String form). */
fun initAutowired(fieldNames: String, component: Any, specs: String) {
    initAutowired(fieldNames, component.javaClass.name, specs)
}

/**
 * Records the autowired fields of the class className. fieldNames and specs are ';'-separated lists of the
 * same length, entry by entry: a field's first entry in specs is the type it wants, a second entry for the
 * same field is the registered name to look up (e.g. "gdtComponent;gdtComponent" with
 * "...AdServiceComponent;gdt").
 */
fun initAutowired(fieldNames: String, className: String, specs: String) {
    if (fieldNames.isEmpty()) return
    val names = fieldNames.split(';')
    val values = specs.split(';')
    val grouped = LinkedHashMap<String, MutableList<String>>()
    names.forEachIndexed { i, field -> grouped.getOrPut(field) { ArrayList() }.add(values.getOrElse(i) { "" }) }
    synchronized(autowiredLock) {
        val list = autowired.getOrPut(className) { ArrayList() }
        grouped.forEach { (field, entries) ->
            list.removeAll { it.fieldName == field }
            list.add(AutowiredField(field, entries[0], entries.getOrNull(1)?.ifEmpty { null }))
        }
    }
}

/** Fills obj's autowired fields with the registered components they name (left as they are when none is found). */
fun inject(obj: Any) {
    var c: Class<*>? = obj.javaClass
    while (c != null && c != Any::class.java) {
        val fields = synchronized(autowiredLock) { autowired[c.name]?.toList() } ?: emptyList()
        for (spec in fields) {
            val value = findComponent(spec) ?: continue
            try {
                val field: Field = c.getDeclaredField(spec.fieldName)
                field.isAccessible = true
                field.set(obj, value)
            } catch (e: Exception) {
                Debugger.error("inject ${c.name}.${spec.fieldName} failed: $e")
            }
        }
        c = c.superclass
    }
}

private fun findComponent(spec: AutowiredField): Any? {
    val pool = ComponentPool.getInstance()
    val type = try {
        Class.forName(spec.type)
    } catch (e: ClassNotFoundException) {
        null
    }
    val candidates = pool.getComponents(spec.name ?: spec.type)
    return candidates.firstOrNull { type == null || type.isInstance(it) }
}
