/*
 * Wires every IProcesser bean into a singly linked chain once, at startup, and starts each record
 * at the head. Each processer then passes the record on through the next link set here.
 */
package com.zennerix.localnews.processer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Links every processer bean into one chain, ordered by ProcesserOrder (lowest first), and runs a
 * record through it from the first one.
 */
@Component
public class ProcesserChain {

    @Autowired
    private List<IProcesser> processers;

    private IProcesser first;

    @PostConstruct
    public void init() {
        List<IProcesser> sorted = new ArrayList<>(processers);
        // Processers with the same order keep their relative order from the injected list, because
        // List.sort is stable.
        sorted.sort(Comparator.comparingInt(IProcesser::getOrder));
        // The last processer gets no next link here, so the chain ends with it.
        for (int i = 0; i < sorted.size() - 1; i++) {
            sorted.get(i).setNext(sorted.get(i + 1));
        }
        first = sorted.isEmpty() ? null : sorted.get(0);
    }

    public void process(ProcesserContext context) {
        if (first != null) {
            first.process(context);
        }
    }
}
