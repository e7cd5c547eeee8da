// Stand-in for Amplitude's revenue record: holds what is logged.
package com.amplitude.api;

public class Revenue {
    private String mProductId;
    private int mQuantity;
    private double mPrice;
    private String mReceipt;

    public Revenue setProductId(String productId) {
        mProductId = productId;
        return this;
    }

    public Revenue setQuantity(int quantity) {
        mQuantity = quantity;
        return this;
    }

    public Revenue setPrice(double price) {
        mPrice = price;
        return this;
    }

    /**
     * The signature is dropped and only data is kept, unlike Amplitude's Revenue, which keeps
     * both.
     */
    public Revenue setReceipt(String data, String signature) {
        mReceipt = data;
        return this;
    }

    @Override
    public String toString() {
        return mProductId + " x" + mQuantity + " @" + mPrice + " receipt " + mReceipt;
    }
}
