/*
 * Public, mutable thresholds read by RatePresenter: 3 clicks and 10000 ms.
 */
package unnamed;

/**
 * When the rating guide may show: after enough clicks, on a return after enough time away.
 */
public class RateConfig {

    public int clicksNeeded = 3;
    public long leastTimeAway = 10000;
}
