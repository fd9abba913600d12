/*
 * Returns the first max primes in ascending order by trial division, testing 2 and each odd
 * candidate only against primes already found up to its square root.
 */
package com.example.ksbk.mybaseproject.Util;

public class PrimeUtils {


    public static int[] firstPrimes(int max) {
// 返回等质数组的长度为参数指定的长度
        int[] ret = new int[max];
// 数组用于存放查找到的质数
        int cnt = 0;
// 最初找到的质数数量
        boolean primeFound;
// 表示是否已经找到当前候选的质数
        int n = 2;
// 候选的质数
        int lim = 0;
        while (cnt < max) {
// 如果候选的n是2，或者n不能被2整除(2是唯一能够被2整除的质数)
            if (n == 2 || (n % 2) > 0) {
                primeFound = true;
                // For n = 9, lim is 3, so 3 is tried and divides it; for n = 11, lim is 3 and no
                // found prime divides it.
                lim = (int) Math.sqrt(n);
// lim是候选数n值的平方根
                for (int i = 0; i < cnt; i++) {
                    if (ret[i] > lim) {
// 如果已经检查过所有可能的因数
                        break;
// 停止内层的循环
                    }
                    if ((n % ret[i]) == 0) {
                        primeFound = false;
                        break;
                    }
                }
                if (primeFound) {
                    ret[cnt++] = n;
// 添加并计数新找到的质数
                }
            }
            n++;
// 继续检查下一个候选者
        }
        // For max 5 the result is {2, 3, 5, 7, 11}; max 0 gives an empty array.
        return ret;
    }

}
