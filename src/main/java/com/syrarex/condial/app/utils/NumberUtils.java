package com.syrarex.condial.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * The amount with thousands separators and scale decimals, rounded half up:
     * ("1234567.891", 2) gives "1,234,567.89". Text that is not a number comes back unchanged.
     */
    public static String bigAmountFormat(String amount, int scale) {
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(scale, RoundingMode.HALF_UP);
            StringBuilder pattern = new StringBuilder("#,##0");
            for (int i = 0; i < scale; i++) {
                pattern.append(i == 0 ? ".0" : "0");
            }
            return new DecimalFormat(pattern.toString()).format(value);
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * A money amount in 千/万/亿 with one decimal at most, as DateUtil.formatBigNum writes it:
     * 50000 gives "5万", 500 gives "500".
     */
    public static String amountConversion(double amount) {
        return DateUtil.formatBigNum(BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
    }
}
