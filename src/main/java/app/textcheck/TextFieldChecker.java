/*
 * Decides whether a view is a text field likely to hold sensitive data such as a password, card
 * number, phone number or email. The public static entry point accepts only a TextView and runs
 * the private checks on the single shared instance in order, stopping at the first match. Each
 * check first asks CrashGuard whether the class is disabled and then answers false; when anything
 * throws, it hands the throwable to CrashGuard and also answers false, so a failure never counts
 * as sensitive.
 */
package app.textcheck;

import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import guard.CrashGuard;

import kotlin.text.CharsKt;
import kotlin.text.Regex;

public final class TextFieldChecker {
	public static final TextFieldChecker instance = new TextFieldChecker();

	private TextFieldChecker() {
	}

	/**
	 * True for one exact input type value or when the view masks its text with a password
	 * transformation, so a field can qualify by its display alone.
	 */
	private final boolean isPasswordField(final TextView textView) {
		if (CrashGuard.isDisabled(this)) {
			return false;
		}
		try {
			int inType = textView.getInputType();
			if (inType == 128) {
				return true;
			}
			TransformationMethod method = textView.getTransformationMethod();
			return method instanceof PasswordTransformationMethod;
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, this);
			return false;
		}
	}

	private final boolean isNumberPassword(final TextView textView) {
		if (CrashGuard.isDisabled(this)) {
			return false;
		}
		try {
			int inType = textView.getInputType();
			return inType == 18;
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, this);
			return false;
		}
	}

	private final boolean isWebPassword(final TextView textView) {
		if (CrashGuard.isDisabled(this)) {
			return false;
		}
		try {
			int inType = textView.getInputType();
			return inType == 225;
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, this);
			return false;
		}
	}

	private final boolean isPhoneField(final TextView textView) {
		if (CrashGuard.isDisabled(this)) {
			return false;
		}
		try {
			int inType = textView.getInputType();
			return inType == 3;
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, this);
			return false;
		}
	}

	/**
	 * Matches an exact input type first, otherwise requires the whole current text to look like an
	 * email address; empty text gives false.
	 */
	private final boolean isEmailField(final TextView textView) {
		if (CrashGuard.isDisabled(this)) {
			return false;
		}
		try {
			int inType = textView.getInputType();
			if (inType == 32) {
				return true;
			}
			CharSequence content = ViewTextUtils.getText(textView);
			if (content == null || content.length() == 0) {
				return false;
			}
			return Patterns.EMAIL_ADDRESS.matcher(content).matches();
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, this);
			return false;
		}
	}

	// Luhn checksum over 12 to 19 digits, whitespace ignored
	private final boolean isCardNumber(final TextView textView) {
		if (CrashGuard.isDisabled(this)) {
			return false;
		}
		try {
			String textContent = ViewTextUtils.getText(textView);
			// Whitespace is stripped first, so a number typed as four groups of four digits counts
			// as 16 digits.
			String text = new Regex("\\s").replace(textContent,
					"");
			int textLength = text.length();
			if (textLength < 12 || textLength > 19) {
				return false;
			}
			int sum = 0;
			boolean alternate = false;
			// Walking from the rightmost digit, every second digit is doubled and a doubled value
			// over 9 has its digits summed, e.g. 7 gives 14, then 14 % 10 + 1 = 5.
			for (int i = textLength - 1; i > -1; i--) {
				char c = text.charAt(i);
				if (!Character.isDigit(c)) {
					return false;
				}
				int digit = CharsKt.digitToInt(c);
				if (alternate) {
					digit *= 2;
					if (digit > 9) {
						digit = (digit % 10) + 1;
					}
				}
				sum += digit;
				alternate = !alternate;
			}
			sum %= 10;
			return sum == 0;
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, this);
			return false;
		}
	}

	public static final boolean isSensitiveField(final View view) {
		if (CrashGuard.isDisabled(TextFieldChecker.class)) {
			return false;
		}
		try {
			if (view instanceof TextView) {
				TextFieldChecker instance = TextFieldChecker.instance;
				return instance.isPasswordField((TextView) view) || instance.isCardNumber((TextView) view) || instance.isNumberPassword((TextView) view) || instance.isWebPassword((TextView) view) || instance.isPhoneField((TextView) view) || instance.isEmailField((TextView) view);
			}
			return false;
		} catch (Throwable th) {
			CrashGuard.handleThrowable(th, TextFieldChecker.class);
			return false;
		}
	}
}
