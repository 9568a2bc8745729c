/*
 * Validates user input formats with precompiled regular expressions. Each public check returns
 * false for null or empty input instead of throwing, and otherwise needs the whole string to
 * match.
 */
package com.qualatec.pangu.user.util;

import com.qualatec.pangu.base.common.util.StringUtil;

import java.util.regex.Pattern;

public class PatternUtil
{
    /*用户名:字母开头       0-9、a-z、A-Z                     1,*/
    public static final Pattern USERNAME_PATTERN=Pattern.compile("^[a-zA-Z][a-zA-Z0-9]*$");
    /*手机号码，匹配中国手机号段    */
    public static final Pattern PHONE_PATTERN=Pattern.compile("^1[3456789]\\d{9}$");
    /*工号：6位数字*/
    public static final Pattern JOBNO_PATTERN=Pattern.compile("^\\d{6}$");
    /*密码                             0-9、a-z、A-Z                     6,         */
    public static final Pattern PASSWORD_PATTERN=Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,}$");
    /*身份证*/
    public static final Pattern IDCARDNO_PATTERN=Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");
    
    /*UUID*/
    public static final Pattern UUID_PATTERN=Pattern.compile("[0-9a-z]{32}");
    
    /**
     * Description: 验证用户名
     * Title: patternUsername 
     *
     * @return boolean 
     */
    public static boolean patternUsername(String username){
        
        // Needs a letter first, then only letters or digits, with any length from 1: "a1" passes
        // and "1a" fails.
        return pattern(USERNAME_PATTERN,username);
    }
    
    
    /**
     * Description: 验证手机号码 
     * Title: patternCellPhone 
     *
     * @return boolean 
     */
    public static boolean patternCellPhone(String cellPhone){
        
        // Needs eleven digits, starting with 1, with a second digit from 3 to 9.
        return pattern(PHONE_PATTERN,cellPhone);
    }
    
    
    /**
     * Description: 验证工号 
     * Title: patternJobno 
     *
     * @return boolean 
     */
    public static boolean patternJobno(String jobno){
        
        // Needs exactly six digits. Leading zeros count, so "000000" passes.
        return pattern(JOBNO_PATTERN,jobno);
    }
    
    /**
     * Description: 验证密码 
     * Title: patternPassword 
     *
     * @return boolean 
     */
    public static boolean patternPassword(String password){
        
        // Needs at least six characters including at least one digit, one lowercase letter and one
        // uppercase letter; other characters are allowed. "qQe123" passes and "abc123" fails.
        return pattern(PASSWORD_PATTERN,password);
    }
    
    /**
     * Description: 验证身份证 
     * Title: patternIdCardNo 
     *
     * @return boolean 
     */
    public static boolean patternIdCardNo(String cardno){
        if(cardno!=null&&!"".equals(cardno)){
            // Accepts 15 digits, 18 digits, or 17 digits followed by X or x.
            return pattern(IDCARDNO_PATTERN,cardno); 
        }
        
        return false;
        
    }
    
    
    /**
     * Description: 验证UUID 
     * Title: patternUUID 
     *
     * @return boolean 
     */
    public static boolean patternUUID(String uuid){
        if(uuid!=null&&!"".equals(uuid)){
            // Needs exactly 32 characters from digits and lowercase letters, so an uppercase UUID
            // or a hyphenated one fails.
            return pattern(UUID_PATTERN,uuid); 
        }
        
        return false;
        
    }
    
    /**
     * Description: 内部pattern实现(传入regex为规则表达式) 
     * Title: pattern 
     *
     * @return boolean 
     */
    protected static boolean pattern(String regex,String str){
        
        // Compiles regex on each call. A null str makes Pattern.matches throw
        // NullPointerException.
        return Pattern.matches(regex,str);
    }
    
    /**
     * Description: 内部pattern实现(传入regex为Pattern对象) 
     * Title: pattern 
     *
     * @return boolean 
     */
    protected static boolean pattern(final Pattern regex,final String str){
        if(str!=null&&!"".equals(str)){
            // matches() needs the entire string to fit, not just a substring.
            return regex.matcher(str).matches(); 
        }
            
        return false;
    }
    
    /**
     * Prints one sample result per check for a quick manual run.
     */
    public static void main(String[] args)
    {
        System.out.println("电话号码："+patternCellPhone("13900000000"));
        System.out.println("工号："+patternJobno("000000"));
        System.out.println("用户名："+patternUsername("aafdsafdsaZ00000"));
        System.out.println("密码："+patternPassword("qQe123"));
        System.out.println("身份证："+patternIdCardNo("11010119900101123x"));
        System.out.println("uuid："+patternUUID(StringUtil.getUUID()));
    }
    
}
