package se.elnolia.cello.support.servloc;

/**
 * Stand-in for the service locator: the one repository of this JVM.
 */
public class ServiceLocatorFacade {
	private static final ServiceRepository repository = new ServiceRepository();

	public static ServiceRepository getRepository() {
		return repository;
	}
}
