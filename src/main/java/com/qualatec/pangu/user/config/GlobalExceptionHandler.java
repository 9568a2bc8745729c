/*
 * Turns any exception that escapes a controller into a ResultMap body carrying the EXCEPTION code
 * and the exception message, and logs the stack trace.
 */
package com.qualatec.pangu.user.config;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class GlobalExceptionHandler extends ResponseEntityExceptionHandler {
    private static Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * Exception.class is the broadest possible match, so Spring MVC's standard exceptions still go
     * to the more specific handlers inherited from ResponseEntityExceptionHandler, and everything
     * else lands here. An exception with a null message yields a null result field.
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public ResultMap<AResultCode,String> exceptionHandler(HttpServletRequest request, HttpServletResponse response, Exception e){
        ResultMap<AResultCode,String> result = new ResultMap<>();
        result.setCode(AResultCode.EXCEPTION);
        result.setResult(e.getMessage());
        log.error("统一异常拦截---------",e);
        return result;
    }
}
