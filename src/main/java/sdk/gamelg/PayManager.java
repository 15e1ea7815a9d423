package sdk.gamelg;

/**
 * Payments. Its class is the lock that LGStatistics.getInstance takes.
 */
public class PayManager {
}
