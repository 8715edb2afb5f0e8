/*
 * Builds a numeric member code from a user code: digits are assembled, padded with random digits,
 * shifted one by one by the key, and prefixed. Random padding makes each call's result differ for
 * the same user.
 */
package com.calvolor.cvs.util;

import java.util.Random;

/**
 * 用户动态码生成规则：
 * <p>
 * 1、以基数key开头，
 * 2、拼接userCode八进制字符串的长度加10，再拼接userCode的八进制字符串，
 * 在这段子字符串尾部补随机数字到14位
 * 把这个子字符串逐位加上基数，每一位数字在有效数字域内循环
 * 3、添加前缀
 */
public class MemberCodeUtil {

    private static final String headerNum = "15";//动态码前缀
    public static final Integer dynamicSalt = 6;//默认动态码基数
    public static final Integer dynamicLength = 16;//默认动态码长度

    /**
     * Trace with key 6, length 16, userCode 123: octal 173, length field 13, giving "613173"; 8
     * random digits fill it to 14. Each digit plus 6, wrapped, gives "279739…", and the prefix
     * "15" brings it to 16 characters.
     */
    public static String encrypt(Integer key, Integer length, Long userCode) {
        //先拼接字段：基数key + 位数user code length + userCode
        StringBuffer dynamicCode = new StringBuffer();
        dynamicCode.append(key);
        String userCodeFour = Long.toOctalString(userCode);
        Integer userCodeForLength = userCodeFour.length() + 10;
        //例：当前用户code等于：123，转化成八进制为 173，那么用户userCode前补：13
        dynamicCode.append(userCodeForLength);
        dynamicCode.append(userCodeFour);
        //补随机数字，加上两位前缀后共length位
        dynamicCode.append(createData(length - 2 - dynamicCode.length()));
        //然后逐位加上key，并处理成有效数字域
        String realDynamicCode = "";
        for (int i = 0; i < dynamicCode.length(); i++) {
            String dynamicNumber = dynamicCode.substring(i, i + 1);
            Integer number = Integer.parseInt(dynamicNumber) + key;
            // Subtracting 10 once keeps each digit in 0–9 only for a key from 0 to 10.
            if (number >= 10) {
                realDynamicCode += (number - 10);
            } else {
                realDynamicCode += number;
            }
        }
        //然后再拼接前缀
        return headerNum + realDynamicCode;
    }

    //随机生成数据
    private static String createData(int length) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(rand.nextInt(10));
        }
        String data = sb.toString();
        return data;
    }
}
