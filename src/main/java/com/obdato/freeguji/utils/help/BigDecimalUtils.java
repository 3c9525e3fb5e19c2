package com.obdato.freeguji.utils.help;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * The number without trailing zeros and without an exponent: "68.80" gives "68.8".
     */
    public static String formatZeroPlain(String number) {
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
