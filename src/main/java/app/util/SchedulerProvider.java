package app.util;

/**
 * The transport runtime's provider of its WorkScheduler (SchedulingModule's factory), one of the
 * four providers FragmentStore's factory role asks for each new WorkInitializer.
 */
public interface SchedulerProvider extends di.Provider {
}
