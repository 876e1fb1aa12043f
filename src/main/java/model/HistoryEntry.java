package model;

import java.io.Serializable;

/**
 * One saved top-up (balance transfer) calculation, as stored in AppDatabase; sent whole in the
 * "BTHISTORY" broadcast to refill the top-up screen.
 */
public class HistoryEntry implements Serializable {
    /**
     * All fields are primitives or Strings, so the whole entry can be serialized into the
     * broadcast without extra work.
     */
    public int id;
    public String name;
    public String phone;
    public String address;
    public int bankId;
    public int segmentId;
    public long sanctionedAmount;
    public long outstandingAmount;
    public long paidEmi;
    public double multiplier;
    public long principal;
    public double btRoi;
    public int btTenure;
    public long topUpAmount;
    public double topUpRoi;
    public int topUpTenure;
    public double processingFee;
    public String processingFeeType;
    public int processingFeeAmount;
    public long processingFeeTotal;
    public double insurance;
    public String insuranceType;
    public int insuranceAmount;
    public long insuranceTotal;
    public int totalAmount;
    public long btEmi;
    public long topUpEmi;
    public long totalEmi;
}
