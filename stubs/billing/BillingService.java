package billing;

/**
 * Stand-in for the billing service that sells coins for money. No such service can be reached
 * here, so every purchase is answered unpaid; only a test's own call may set the answer to paid.
 */
public final class BillingService {
	private static boolean paid;

	private BillingService() {
	}

	/** Asks to sell the given number of coins; true when the player has paid for them. */
	public static boolean buyCoins(int coins) {
		return paid;
	}

	public static void setPaidForTest(boolean answer) {
		paid = answer;
	}
}
