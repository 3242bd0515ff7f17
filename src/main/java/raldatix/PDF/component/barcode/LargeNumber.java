/*
 * Collects decimal digits one at a time in an inner buffer and converts the whole number to
 * base-900 digits through BigInteger. Callers append digits, call convertToBase900 with an output
 * array, and then reset to reuse the buffer.
 */
package raldatix.PDF.component.barcode;

import java.math.BigInteger;

class LargeNumber{

	public static final int DIGIT_SIZE_MAX = 16;

	class Number44Digit{

		private int[] parts;
		private int digitSize;

		Number44Digit(){
			parts = new int[DIGIT_SIZE_MAX*3+2];
			digitSize = 0;
		}

		boolean appendDigit(int i){
			// Caps the buffer at 45 digits even though the array has 50 slots.
			if(digitSize == 45){
				return false;
			}

			parts[digitSize++] = i;

			return true;
		}

		int getDigit(int index){

			if(index >= digitSize)
				return 0;

			return parts[index];
		}

		int getDigitSize(){
			return digitSize;
		}

		long getPart(int index){
			if(index < 0)
				return 0;

			if(index > 2)
				return 0;

			// Splits the digits into 16-digit groups counted from the right. Index 2 is the last
			// 16 digits, index 1 the 16 before them, and index 0 the rest. With 20 digits, index 1
			// takes digits 0 to 3 and index 0 yields 0.
			int end = DIGIT_SIZE_MAX*(2-index);
			end = digitSize - end;
			if(end <= 0 )
				return 0;

			int begin = end - DIGIT_SIZE_MAX;
			if(begin < 0)
				begin = 0;

			long retval = 0;
			for(int i = begin; i < end; ++i){
				retval *= 10;
				retval += parts[i];
			}

			return retval;
		}

		void reset(){
			digitSize = 0;
		}

		void setValue(Number44Digit x){

			digitSize = x.getDigitSize();
			for(int i = 0; i < digitSize; ++i){
				parts[i] = x.getDigit(i);
			}

		}

		String ttoString(){
			int i;
			String st = "";

			for(i = 0; i < digitSize; ++i){
				st = st.concat((String.valueOf(parts[i])));
			}

			return st;
		}

	}

	private Number44Digit value;

	LargeNumber(){
		value = new Number44Digit();
	}

	boolean appendDigit(int digit){
		return value.appendDigit(digit);
	}

	int convertToBase900(int[] bases){

		int n = 0;
		BigInteger li = new BigInteger(value.ttoString());

		BigInteger big900 = new BigInteger("900");
		int[] tempbase = new int[25];

		// Repeatedly divides by 900, so a zero value still yields one digit, 0. For example, 1000
		// gives 100 and then 1.
		do{
			BigInteger tempLi = li.mod(big900);
			li = li.divide(big900);
			tempbase[n++] = tempLi.intValue();
		}while(li.signum() != 0);

		// digits are stored least significant first
		int i;
		for(i = 0; i < n; ++i){
			bases[i] = tempbase[i];
		}

		return n;

	}

	void reset(){
		value.reset();
	}
}
