/*
 * Mutable holder for one text value, with Lombok accessors and both constructors.
 */
package com.beldara.launcher.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoaderSliderItemData {

    private String text;

}
