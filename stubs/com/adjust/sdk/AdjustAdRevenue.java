// Stand-in for the Adjust SDK: not served on Maven Central; one ad-revenue record.
package com.adjust.sdk;

/**
 * Only stores the values set; toString joins them with spaces, and unset ones print as null.
 */
public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;
    private String network;
    private String placement;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) {
        this.network = network;
    }

    public void setAdRevenuePlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public String toString() {
        return source + " " + revenue + " " + currency + " " + network + " " + placement;
    }
}
