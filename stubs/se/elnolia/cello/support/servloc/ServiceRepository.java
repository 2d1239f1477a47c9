package se.elnolia.cello.support.servloc;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the service locator's repository: services kept under their type and handed to
 * callers.
 */
public class ServiceRepository {
	private final Map<Class, Object> services = new HashMap<Class, Object>();

	public void addService(Object service, Class type, Properties properties) {
		services.put(type, service);
	}

	public Object getService(Class type) {
		return services.get(type);
	}
}
