/*
 * Response bean carrying a single list of strings named texts.
 */
package com.beldara.launcher.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class LoaderSliderInfoResponseDto {

    private List<String> texts;

}
