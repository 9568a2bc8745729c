/*
 * Computes the Luhn check digit for a digit string given without its check digit.
 */
package com.qualatec.pangu.user.util;

import com.qualatec.pangu.base.common.util.Luhn;

/**
 * Luhn校验码计算
 */
public class LUHNUtil {

	public static int validate(String number) {

		int length = number.length();
		int value = Integer.parseInt(number);
		int key = 0;

		// 由右至左可以求得以下结果：
		for (int i = length; i >= 1; i--) {

			int pow = (int) Math.pow(10, i - 1);

			// 偶数次以相加形式保持
			if (i % 2 == 0) {
				key += value / pow;
			}
			// 单数次以乘2形式保持
			else {
				// i is the digit's position counted from the right. Odd positions are doubled and
				// their digits summed; even positions are added as is. For "97030" the terms 9
				// (from 18), 7, 0, 3 and 0 sum to 19, so the key is 1.
				key += value / pow * 2 / 10 + value / pow * 2 % 10;
			}

			// 从左至右，不停的去掉最左边字符
			value -= value / pow * pow;

		}

		key = key % 10 == 0 ? 0 : 10 - key % 10;
		// key是最终求得的检验码, 和传入的字码比较一下，就知道是否正确了

		return key;
	}

	public static void main(String[] args) {
		String ss = "97030";
		String five = ss.substring(0, 5);
		System.out.println(five);

		System.out.println(validate(ss));

		Luhn lu = new Luhn(ss);

		System.out.println(lu.getCheckSum());

	}
}
