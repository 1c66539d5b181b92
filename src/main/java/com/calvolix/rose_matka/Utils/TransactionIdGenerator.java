package com.calvolix.rose_matka.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Builds a 23-digit ID from a 17-digit local timestamp down to the millisecond plus a 6-digit
 * random number. Two calls in the same millisecond collide with a chance of 1 in 900000.
 */
public class TransactionIdGenerator {

    public static String generateTransactionId() {
        // Get the current date and time
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = dateFormat.format(new Date());

        // Generate a random 6-digit number
        Random random = new Random();
        // nextInt(900000) returns 0 to 899999, so the sum spans 100000 to 999999 and always has
        // six digits.
        int randomNum = 100000 + random.nextInt(900000);  // Ensures it's a 6-digit number

        // Combine timestamp and random number to create a unique transaction ID
        return timestamp + randomNum;
    }
}
