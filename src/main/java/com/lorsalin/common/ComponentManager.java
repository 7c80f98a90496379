/*
 * Stores components keyed by ComponentName in the order the names were first added, and looks them
 * up by class. Adding under a name that is already present replaces that component but keeps its
 * place in the order.
 */
package com.lorsalin.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentManager {
	private final Map<ComponentName, Component> components = new LinkedHashMap<ComponentName, Component>();

	public void addComponent(ComponentName name, Component component) {
		components.put(name, component);
	}

	/**
	 * The registered components of the given class, in the order added.
	 */
	public List<Component> findComponent(Class<? extends Component> cls) {
		List<Component> found = new ArrayList<Component>();
		for (Component component : components.values()) {
			// isInstance also matches subclasses, so passing Component.class returns every
			// registered component.
			if (cls.isInstance(component)) {
				found.add(component);
			}
		}
		return found;
	}
}
