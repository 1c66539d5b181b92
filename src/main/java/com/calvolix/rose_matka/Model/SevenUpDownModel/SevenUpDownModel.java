/*
 * A reply with only the common status and message, and no data of its own.
 */
package com.calvolix.rose_matka.Model.SevenUpDownModel;

import com.calvolix.rose_matka.Model.BaseModel;

public class SevenUpDownModel extends BaseModel {
}
